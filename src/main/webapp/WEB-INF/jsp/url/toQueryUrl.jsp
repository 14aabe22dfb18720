<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>URLs</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>URLs</h3>
<form id="query" onsubmit="return query()">
	Project <select name="projectId"><option value="">All</option>
		<c:forEach var="p" items="${projects}"><option value="${p.projectId}"><c:out value="${p.projectName}"/></option></c:forEach>
	</select>
	Type <select name="type"><option value="">All</option><option>MENU</option><option>BUTTON</option><option>API</option></select>
	Name <input name="urlName">
	<button type="submit">Query</button> <a href="toAddUrl.htm">Add</a> <span id="info"></span>
</form>
<table border="1">
	<thead><tr><th>Project</th><th>Parent</th><th>Type</th><th>Name</th><th>URL</th><th>Level</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryUrl.htm', document.getElementById('query'), function (u) {
		return '<td>' + ssoEscape(u.project_name) + '</td><td>' + ssoEscape(u.parent_name) + '</td><td>' + ssoEscape(u.type) + '</td>'
			+ '<td>' + ssoEscape(u.url_name) + '</td><td>' + ssoEscape(u.url) + '</td><td>' + ssoEscape(u.current_level) + '</td>'
			+ '<td><a href="toUpUrl.htm?urlId=' + u.url_id + '">Edit</a> '
			+ '<a href="#" onclick="return ssoDel(\'delUrl.htm?urlId=' + u.url_id + '\', query)">Delete</a></td>';
	}, pageNo);
}
query();
</script>
</body></html>
