<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Edit project</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Edit project</h3>
<form onsubmit="return ssoSubmit(this, 'upProject.htm')">
	<input type="hidden" name="projectId" value="${project.projectId}">
	<p>Name <input name="projectName" value="${project.projectName}" required></p>
	<p>Prefix URL <input name="projectPrefixUrl" value="${project.projectPrefixUrl}"></p>
	<p>User type <input name="userType" value="${project.userType}"></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryProject.htm">Back to the list</a></p>
</form>
</body></html>
