<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>Security: log in</title></head>
<body>
<h2>Security</h2>
<form method="post" action="${pageContext.request.contextPath}/login.htm">
	<% if ("yes".equals(request.getAttribute("error"))) { %><p id="error" style="color:red">Wrong name or password.</p><% } %>
	<p>Name <input name="lname"></p>
	<p>Password <input name="lps" type="password"></p>
	<p><button type="submit">Log in</button></p>
</form>
</body></html>
