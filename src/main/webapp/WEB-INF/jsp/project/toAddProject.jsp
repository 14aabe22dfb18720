<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Add project</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Add project</h3>
<form onsubmit="return ssoSubmit(this, 'addProject.htm')">
	<p>Name <input name="projectName" required></p>
	<p>Prefix URL <input name="projectPrefixUrl"></p>
	<p>User type <input name="userType" value="1"></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryProject.htm">Back to the list</a></p>
</form>
</body></html>
