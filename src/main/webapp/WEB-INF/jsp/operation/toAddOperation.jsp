<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>Add operation</title>
<script src="${pageContext.request.contextPath}/js/sso.js"></script></head>
<body>
<h3>Add operation</h3>
<form onsubmit="return ssoSubmit(this, 'addOperation.htm')">
	<p>Name <input name="operationName" required></p>
	<p>URL <input name="operationUrl" required></p>
	<p>Type <input name="operationType"></p>
	<p>Project <select name="projectId">
	<c:forEach items="${projects}" var="p"><option value="${p.projectId}">${p.projectName}</option></c:forEach></select></p>
	<p><button type="submit">Save</button> <span id="info"></span> <a href="toQueryOperation.htm">Back to the list</a></p>
</form>
</body></html>
