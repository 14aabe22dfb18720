<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><title>Edit group</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Edit group</h3>
<form onsubmit="return ssoSubmit(this, 'upGroup.htm')">
	<input type="hidden" name="groupId" value="${group.groupId}">
	<p>Name <input name="groupName" value="${fn:escapeXml(group.groupName)}" required></p>
	<p>User type <input name="userType" value="${group.userType}"></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryGroup.htm">Back to the list</a></p>
</form>
</body></html>
