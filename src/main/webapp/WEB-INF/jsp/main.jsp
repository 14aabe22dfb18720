<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Security</title>
<style>
	#menu { float: left; width: 240px; } #menu a.current { font-weight: bold; }
	iframe { width: calc(100% - 300px); height: 90vh; border: 1px solid #ccc; }
</style>
</head>
<body>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<p>${sessionScope.energyUser.lname} |
	<a href="${ctx}/toUpPassWord.htm" target="mainFrame">Change password</a> |
	<a href="${ctx}/logOut.htm">Log out</a>
	<c:if test="${not empty sessionScope.energyUser.groupList}">
		| Group <select id="groupId" onchange="loadMenu()">
			<c:forEach var="g" items="${sessionScope.energyUser.groupList}"><option value="${g.group_id}">${g.group_name}</option></c:forEach>
		</select>
	</c:if>
</p>
<ul id="menu"></ul>
<iframe name="mainFrame"></iframe>
<script>
function loadMenu() {
	var group = document.getElementById('groupId');
	fetch('${ctx}/getUserMenuTree.htm' + (group ? '?groupId=' + group.value : ''))
		.then(function (r) { return r.json(); })
		.then(function (r) { document.getElementById('menu').innerHTML = r.tree; });
}
function funAClick(a) {
	document.querySelectorAll('#menu a.current').forEach(function (x) { x.classList.remove('current'); });
	a.classList.add('current');
}
loadMenu();
</script>
</body></html>
