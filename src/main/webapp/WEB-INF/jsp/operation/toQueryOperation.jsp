<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Operations</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Operations</h3>
<form id="query" onsubmit="return query()">
	Project <select name="projectId"><option value="">All</option>
	<c:forEach items="${projects}" var="p"><option value="${p.projectId}">${p.projectName}</option></c:forEach></select>
	Type <input name="operationType"> URL <input name="urlName"> Name <input name="operationName">
	<button type="submit">Query</button> <a href="toAddOperation.htm">Add</a> <span id="info"></span>
</form>
<table border="1">
	<thead><tr><th>Name</th><th>URL</th><th>Type</th><th>Project</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryOperation.htm', document.getElementById('query'), function (o) {
		return '<td>' + ssoEscape(o.operation_name) + '</td><td>' + ssoEscape(o.operation_url) + '</td><td>' + ssoEscape(o.operation_type)
			+ '</td><td>' + ssoEscape(o.project_name) + '</td>'
			+ '<td><a href="toUpOperation.htm?operationId=' + o.operation_id + '">Edit</a> '
			+ '<a href="#" onclick="return ssoDel(\'delOperation.htm?operationId=' + o.operation_id + '\', query)">Delete</a></td>';
	}, pageNo);
}
query();
</script>
</body></html>
