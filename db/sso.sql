create table permit_project (
	project_id int not null auto_increment primary key,
	project_name varchar(100) not null,
	project_prefix_url varchar(200),
	user_type int
) engine=InnoDB default charset=utf8mb4;

create table permit_url (
	url_id int not null auto_increment primary key,
	type varchar(20) not null,
	parent_url_id int not null default 0,
	project_id int not null,
	current_level int,
	url_name varchar(100) not null,
	url varchar(200),
	ctime timestamp not null default current_timestamp
) engine=InnoDB default charset=utf8mb4;

create table permit_group (
	group_id int not null auto_increment primary key,
	group_name varchar(100) not null,
	user_type int
) engine=InnoDB default charset=utf8mb4;

create table permit_user (
	user_id int not null auto_increment primary key,
	lname varchar(100) not null,
	lps varchar(64),
	user_type int
) engine=InnoDB default charset=utf8mb4;

create table permit_user_group (
	user_group_id int not null auto_increment primary key,
	user_id int not null,
	group_id int not null
) engine=InnoDB default charset=utf8mb4;

create table permit_url_group (
	url_group_id int not null auto_increment primary key,
	group_id int not null,
	url_id int not null,
	project_id int not null
) engine=InnoDB default charset=utf8mb4;

create table permit_url_user (
	url_user_id int not null auto_increment primary key,
	url_id int not null,
	user_id int not null,
	project_id int not null
) engine=InnoDB default charset=utf8mb4;

create table permit_operation (
	operation_id int not null auto_increment primary key,
	operation_name varchar(100),
	operation_url varchar(200),
	operation_type varchar(50),
	project_id int,
	ctime timestamp not null default current_timestamp
) engine=InnoDB default charset=utf8mb4;

create table permit_logs (
	logs_id int not null auto_increment primary key,
	operation_id int,
	user_id int,
	project_id int,
	map_value text,
	ctime timestamp not null default current_timestamp
) engine=InnoDB default charset=utf8mb4;

insert into permit_user(user_id, lname, lps, user_type) values (1, 'admin', md5('123456'), 1);
insert into permit_project(project_id, project_name, project_prefix_url, user_type) values (1, 'sso', '/sso', 1);
insert into permit_url(url_id, type, parent_url_id, project_id, current_level, url_name, url) values
	(1, 'MENU', 0, 1, 1, 'Administration', null),
	(2, 'MENU', 1, 1, 2, 'Projects', '/project/toQueryProject.htm'),
	(3, 'MENU', 1, 1, 2, 'URLs', '/url/toQueryUrl.htm'),
	(4, 'MENU', 1, 1, 2, 'Groups', '/group/toQueryGroup.htm'),
	(5, 'MENU', 1, 1, 2, 'Users', '/user/toQueryUser.htm'),
	(6, 'MENU', 1, 1, 2, 'Operations', '/operation/toQueryOperation.htm'),
	(7, 'MENU', 1, 1, 2, 'Access log', '/operation/toQueryLogs.htm');
