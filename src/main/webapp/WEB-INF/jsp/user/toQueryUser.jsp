<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Users</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Users</h3>
<form id="query" onsubmit="return query()">
	Name <input name="lname">
	Group <select name="groupId"><option value=""></option>
		<c:forEach var="g" items="${groups}"><option value="${g.groupId}"><c:out value="${g.groupName}"/></option></c:forEach>
	</select>
	User type <input name="userType">
	<button type="submit">Query</button> <a href="toAddUser.htm?userType=1">Add</a> <span id="info"></span>
</form>
<table border="1">
	<thead><tr><th>Name</th><th>User type</th><th>Groups</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
function query(pageNo) {
	return ssoQuery('queryUser.htm', document.getElementById('query'), function (u) {
		var ids = 'userId=' + u.user_id + '&userType=' + u.user_type;
		return '<td>' + ssoEscape(u.lname) + '</td><td>' + ssoEscape(u.user_type) + '</td><td>' + ssoEscape(u.goup_name) + '</td>'
			+ '<td><a href="toUpUser.htm?' + ids + '">Edit</a> '
			+ '<a href="#" onclick="return ssoDel(\'delUser.htm?' + ids + '\', query)">Delete</a> '
			+ '<a href="#" onclick="return resetPs(' + u.user_id + ')">Reset password</a> '
			+ '<a href="../url/toQueryUrlForChoose.htm?' + ids + '">Permissions</a></td>';
	}, pageNo);
}
function resetPs(userId) {
	ssoPost('upDefaultPs.htm?userId=' + userId).then(function (r) { document.getElementById('info').textContent = r.info; });
	return false;
}
query();
</script>
</body></html>
