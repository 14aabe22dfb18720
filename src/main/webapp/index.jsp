<jsp:forward page="/index.htm"/>
