<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Add group</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Add group</h3>
<form onsubmit="return ssoSubmit(this, 'addGroup.htm')">
	<p>Name <input name="groupName" required></p>
	<p>User type <input name="userType" value="1"></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryGroup.htm">Back to the list</a></p>
</form>
</body></html>
