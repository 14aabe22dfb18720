// Calls shared by the pages: every handler answers JSON.
function ssoPost(url, data) {
	return fetch(url, {method: 'POST', body: new URLSearchParams(data || {})}).then(function (r) { return r.json(); });
}

function ssoEscape(v) {
	return v == null ? '' : String(v).replace(/[&<>'"]/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; });
}

// Sends a form to its handler and shows the answer's info in the element #info.
function ssoSubmit(form, url, done) {
	ssoPost(url, new FormData(form)).then(function (r) {
		document.getElementById('info').textContent = r.info;
		if (done) { done(r); }
	});
	return false;
}

// Fills the tbody #rows with one row a result, cells made by row(item); paging in #pager.
function ssoQuery(url, form, row, pageNo) {
	var data = new FormData(form);
	data.set('pageNo', pageNo || 1);
	ssoPost(url, data).then(function (pb) {
		var list = pb.resultList || [];
		document.getElementById('rows').innerHTML = list.map(function (item) { return '<tr>' + row(item) + '</tr>'; }).join('');
		var pages = Math.max(1, Math.ceil(pb.totalNum / pb.pageSize));
		var pager = 'Page ' + pb.pageNo + ' of ' + pages + ', ' + pb.totalNum + ' in all';
		if (pb.pageNo > 1) { pager += ' <a href="#" data-page="' + (pb.pageNo - 1) + '">Previous</a>'; }
		if (pb.pageNo < pages) { pager += ' <a href="#" data-page="' + (pb.pageNo + 1) + '">Next</a>'; }
		var el = document.getElementById('pager');
		el.innerHTML = pager;
		el.onclick = function (e) {
			if (e.target.dataset.page) { ssoQuery(url, form, row, +e.target.dataset.page); }
			return false;
		};
	});
	return false;
}

// Asks the handler, and runs the query again once it answers ok; otherwise shows the answer.
function ssoDel(url, query) {
	if (!confirm('Delete?')) { return false; }
	ssoPost(url).then(function (r) {
		document.getElementById('info').textContent = r.info;
		if (r.info == 'ok') { query(); }
	});
	return false;
}
