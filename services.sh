#!/usr/bin/env bash
# Installs what is missing, starts MariaDB and memcached, and loads the database where it is not there yet.
set -e
cd "$(dirname "$0")"
missing=""
command -v mariadbd >/dev/null || [ -x /usr/sbin/mariadbd ] || missing="$missing mariadb-server"
command -v memcached >/dev/null || [ -x /usr/bin/memcached ] || missing="$missing memcached"
if [ -n "$missing" ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi
if ! mariadb -uroot -e 'select 1' >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
	for i in $(seq 1 30); do mariadb -uroot -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi
pgrep -x memcached >/dev/null || memcached -d -u root -l 127.0.0.1 -p 11211
if ! mariadb -uroot -e 'use sso' >/dev/null 2>&1; then
	mariadb -uroot -e "create database sso default character set utf8mb4;
		create user if not exists 'sso'@'localhost' identified by 'sso';
		create user if not exists 'sso'@'127.0.0.1' identified by 'sso';
		grant all on sso.* to 'sso'@'localhost'; grant all on sso.* to 'sso'@'127.0.0.1';
		grant all on pay_base.* to 'sso'@'localhost'; grant all on pay_base.* to 'sso'@'127.0.0.1';"
	mariadb -uroot sso < db/sso.sql
	mariadb -uroot < stubs/pay_base.sql
fi
