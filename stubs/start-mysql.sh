#!/usr/bin/env bash
# Stand-in for the MySQL 3.23 source server: Debian's MariaDB with a data folder of its own on a
# local port, reporting version 3.23.58 (or, with "real" as the second argument, its own version).
# Usage: stubs/start-mysql.sh [port] [version|real]. Settings: MYSQL_PORT (3307) and
# MYSQL_PASSWORD (the root password to set, "secret"). Does nothing when the port already answers.
set -eu
unset MYSQL_HOST  # the client would take it over the socket given below
port=${1:-${MYSQL_PORT:-3307}}
version=${2:-3.23.58}
password=${MYSQL_PASSWORD:-secret}
dir=${TMPDIR:-/tmp}/mysql-stand-in-$port
if mariadb-admin --protocol=tcp -h 127.0.0.1 -P "$port" -u root -p"$password" ping >/dev/null 2>&1; then
  exit 0
fi
if [ ! -d "$dir/data/mysql" ]; then
  mkdir -p "$dir"
  mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$dir/data" \
    --auth-root-authentication-method=normal >"$dir/install.log" 2>&1
  fresh=1
fi
option=""
[ "$version" = real ] || option="--version=$version"
mariadbd --no-defaults --user="$(id -un)" --datadir="$dir/data" --port="$port" \
  --bind-address=127.0.0.1 --socket="$dir/mysqld.sock" --pid-file="$dir/mysqld.pid" \
  --skip-name-resolve $option >"$dir/server.log" 2>&1 &
for _ in $(seq 120); do
  grep -q "ready for connections" "$dir/server.log" && break
  sleep 0.5
done
if [ "${fresh:-0}" = 1 ]; then
  mariadb --socket="$dir/mysqld.sock" -u root <<SQL
GRANT ALL PRIVILEGES ON *.* TO 'root'@'127.0.0.1' IDENTIFIED BY '$password' WITH GRANT OPTION;
SET PASSWORD FOR 'root'@'localhost' = PASSWORD('$password');
SQL
fi
mariadb-admin --protocol=tcp -h 127.0.0.1 -P "$port" -u root -p"$password" ping >/dev/null
