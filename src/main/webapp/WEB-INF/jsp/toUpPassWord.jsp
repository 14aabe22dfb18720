<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Change password</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Change password</h3>
<form onsubmit="return ssoSubmit(this, 'upPassWord.htm')">
	<p>Old password <input name="oldps" type="password"></p>
	<p>New password <input name="ps" type="password"></p>
	<p><button type="submit">Save</button> <span id="info"></span></p>
</form>
</body></html>
