-- Stand-in for the payment system's customer table, which delUser reads: not that system, only its table.
create database if not exists pay_base default character set utf8mb4;
create table if not exists pay_base.t_customer (
	id int not null auto_increment primary key,
	user_id int
) engine=InnoDB default charset=utf8mb4;
