<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Groups</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Groups</h3>
<form id="query" onsubmit="return query()">
	Name <input name="groupName"> User type <input name="userType">
	<button type="submit">Query</button> <a href="toAddGroup.htm">Add</a> <span id="info"></span>
</form>
<table border="1">
	<thead><tr><th>Name</th><th>User type</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryGroup.htm', document.getElementById('query'), function (g) {
		return '<td>' + ssoEscape(g.groupName) + '</td><td>' + ssoEscape(g.userType) + '</td>'
			+ '<td><a href="toUpGroup.htm?groupId=' + g.groupId + '">Edit</a> '
			+ '<a href="#" onclick="return ssoDel(\'delGroup.htm?groupId=' + g.groupId + '\', query)">Delete</a> '
			+ '<a href="../url/toQueryUrlForChoose.htm?userType=' + g.userType + '&groupId=' + g.groupId + '">Permissions</a></td>';
	}, pageNo);
}
query();
</script>
</body></html>
