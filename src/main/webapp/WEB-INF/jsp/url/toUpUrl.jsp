<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Edit URL</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Edit URL</h3>
<form onsubmit="return ssoSubmit(this, 'upUrl.htm')">
	<input type="hidden" name="urlId" value="${url.urlId}">
	<p>Project <select name="projectId" id="projectId" onchange="loadParents('')">
		<c:forEach var="p" items="${projects}"><option value="${p.projectId}"${p.projectId == url.projectId ? ' selected' : ''}><c:out value="${p.projectName}"/></option></c:forEach>
	</select></p>
	<p>Parent <select name="parentUrlId" id="parentUrlId"></select></p>
	<p>Type <select name="type" id="type"><option>MENU</option><option>BUTTON</option><option>API</option></select></p>
	<p>Name <input name="urlName" value="<c:out value='${url.urlName}'/>" required></p>
	<p>URL <input name="url" value="<c:out value='${url.url}'/>"></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryUrl.htm">Back to the list</a></p>
</form>
<script>
function loadParents(parentUrlId) {
	var parent = document.getElementById('parentUrlId');
	ssoPost('getUrlSelectTree.htm', {projectId: document.getElementById('projectId').value}).then(function (r) {
		parent.innerHTML = '<option value="">(root)</option>' + r.select;
		parent.value = parentUrlId;
		if (parent.selectedIndex < 0) { parent.selectedIndex = 0; }
	});
}
document.getElementById('type').value = '${url.type}';
loadParents('${url.parentUrlId}');
</script>
</body></html>
