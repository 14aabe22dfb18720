<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Access log</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Access log</h3>
<form id="query" onsubmit="return query()">
	Project <select name="projectId"><option value="">All</option>
	<c:forEach items="${projects}" var="p"><option value="${p.projectId}">${p.projectName}</option></c:forEach></select>
	Type <input name="operationType"> URL <input name="urlName"> Name <input name="operationName">
	From <input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss"> to <input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss">
	<button type="submit">Query</button>
</form>
<table border="1">
	<thead><tr><th>Time</th><th>User</th><th>Project</th><th>Operation</th><th>URL</th><th>Parameters</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryLogs.htm', document.getElementById('query'), function (l) {
		return '<td>' + ssoEscape(l.ctime) + '</td><td>' + ssoEscape(l.lname) + '</td><td>' + ssoEscape(l.project_name) + '</td><td>'
			+ ssoEscape(l.operation_name) + '</td><td>' + ssoEscape(l.operation_url) + '</td><td>' + ssoEscape(l.map_value) + '</td>';
	}, pageNo);
}
query();
</script>
</body></html>
