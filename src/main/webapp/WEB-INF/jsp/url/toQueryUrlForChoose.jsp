<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Permissions</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Permissions of the ${empty param.userId ? 'group' : 'user'}</h3>
<form id="permit" onsubmit="return save()">
	<input type="hidden" name="groupId" value="<c:out value="${param.groupId}"/>">
	<input type="hidden" name="userId" value="<c:out value="${param.userId}"/>">
	<p>Project <select name="projectId" onchange="load()">
		<c:forEach var="p" items="${projects}"><option value="${p.projectId}"><c:out value="${p.projectName}"/></option></c:forEach>
	</select></p>
	<ul id="tree"></ul>
	<p><button type="submit">Save</button> <span id="info"></span></p>
</form>
<script>
var form = document.getElementById('permit'), permitType;
function load() {
	var data = new FormData(form);
	ssoPost('getTreeButtonTree.htm', data).then(function (r) {
		var tree = document.getElementById('tree');
		tree.innerHTML = r.tree;
		permitType = r.permitType;
		var held = (permitType == 'user' ? r.userUrlIds : r.groupUrlIds) || '';
		tree.querySelectorAll('input').forEach(function (box) {
			var id = ',' + box.value + ',';
			if (held.indexOf(id) >= 0) {
				box.checked = true;
			} else if (permitType == 'user' && (r.groupUrlIds || '').indexOf(id) >= 0) {
				box.checked = box.disabled = true; // held through a group
			}
		});
	});
}
function save() {
	var data = new FormData(form);
	data.append('urlIds', '');
	ssoPost(permitType == 'user' ? '../user/addUserPermit.htm' : '../group/addGroupPermit.htm', data).then(function (r) {
		document.getElementById('info').textContent = r.info;
	});
	return false;
}
if (form.projectId.value) { load(); }
</script>
</body></html>
