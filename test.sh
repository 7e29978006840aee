#!/bin/sh
# Builds JDBPlex and runs its tests against a local MariaDB under Xvfb (Debian 12, as root).
set -e
PATH="$PATH:/usr/sbin:/sbin"
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1 || ! command -v xvfb-run >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server xvfb >/dev/null
fi
mariadb -e "SELECT 1" >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS jdbplex_source;
    CREATE DATABASE IF NOT EXISTS jdbplex_target;
    CREATE USER IF NOT EXISTS 'jdbplex'@'localhost' IDENTIFIED BY 'jdbplex';
    GRANT ALL ON jdbplex_source.* TO 'jdbplex'@'localhost';
    GRANT ALL ON jdbplex_target.* TO 'jdbplex'@'localhost';"
xvfb-run -a mvn -B verify
