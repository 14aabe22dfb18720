<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Add user</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Add user</h3>
<form onsubmit="return ssoSubmit(this, 'addUser.htm')">
	<p>Name <input name="lname" required></p>
	<p>Password <input name="lps" type="password" required></p>
	<p>User type <input name="userType" value="<c:out value="${param.userType}"/>"></p>
	<p>Groups <c:forEach var="g" items="${groups}">
		<label><input type="checkbox" name="groupId" value="${g.groupId}"><c:out value="${g.groupName}"/></label>
	</c:forEach></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryUser.htm">Back to the list</a></p>
</form>
</body></html>
