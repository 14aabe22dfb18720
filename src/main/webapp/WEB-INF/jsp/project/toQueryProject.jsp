<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Projects</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Projects</h3>
<form id="query" onsubmit="return query()">
	Name <input name="projectName">
	<button type="submit">Query</button> <a href="toAddProject.htm">Add</a> <span id="info"></span>
</form>
<table border="1">
	<thead><tr><th>Name</th><th>Prefix URL</th><th>User type</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryProject.htm', document.getElementById('query'), function (p) {
		return '<td>' + ssoEscape(p.projectName) + '</td><td>' + ssoEscape(p.projectPrefixUrl) + '</td><td>' + ssoEscape(p.userType) + '</td>'
			+ '<td><a href="toUpProject.htm?projectId=' + p.projectId + '">Edit</a> '
			+ '<a href="#" onclick="return ssoDel(\'delProject.htm?projectId=' + p.projectId + '\', query)">Delete</a></td>';
	}, pageNo);
}
query();
</script>
</body></html>
