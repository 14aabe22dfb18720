<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>No right</title></head>
<body><h3>You have no right to this page.</h3></body></html>
