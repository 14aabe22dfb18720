<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html><head><title>Edit user</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Edit user</h3>
<c:set var="u" value="${userMap.user}"/>
<form onsubmit="return ssoSubmit(this, 'upUser.htm')">
	<input type="hidden" name="userId" value="${u.userId}">
	<p>Name <input name="lname" value="${fn:escapeXml(u.lname)}" required></p>
	<p>User type <input name="userType" value="${u.userType}"></p>
	<p>Groups <c:forEach var="g" items="${groups}">
		<c:set var="id" value=",${g.groupId},"/>
		<label><input type="checkbox" name="groupId" value="${g.groupId}"${fn:contains(userMap.goupIds, id) ? ' checked' : ''}><c:out value="${g.groupName}"/></label>
	</c:forEach></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryUser.htm">Back to the list</a></p>
</form>
</body></html>
