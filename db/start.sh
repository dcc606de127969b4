#!/usr/bin/env bash
# Starts a local MariaDB on 127.0.0.1:3306 with its own data folder, creates database genesis and
# the user that tools.Connector names, and loads db/schema.sql. Running it again while the server
# is up only loads the schema again.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
data=${GENESIS_DB_DIR:-/tmp/genesis-mariadb}
sock="$data/mariadb.sock"

if ! command -v mariadbd >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

if ! mariadb-admin --socket="$sock" ping >/dev/null 2>&1; then
  if [ ! -d "$data/mysql" ]; then
    mkdir -p "$data"
    mariadb-install-db --user=root --datadir="$data" --auth-root-authentication-method=socket >/dev/null
  fi
  setsid mariadbd --user=root --datadir="$data" --socket="$sock" --bind-address=127.0.0.1 --port=3306 \
    --pid-file="$data/mariadbd.pid" --log-error="$data/error.log" >/dev/null 2>&1 < /dev/null &
  for _ in $(seq 60); do
    mariadb-admin --socket="$sock" ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

mariadb --socket="$sock" -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS genesis;
CREATE USER IF NOT EXISTS 'appuser'@'localhost' IDENTIFIED BY 'CHANGE_ME';
CREATE USER IF NOT EXISTS 'appuser'@'127.0.0.1' IDENTIFIED BY 'CHANGE_ME';
GRANT ALL PRIVILEGES ON genesis.* TO 'appuser'@'localhost', 'appuser'@'127.0.0.1';
SQL
mariadb --socket="$sock" -uroot genesis < "$here/schema.sql"
echo "MariaDB is up on 127.0.0.1:3306 (data in $data)"
