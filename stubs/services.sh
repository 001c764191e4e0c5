#!/usr/bin/env bash
# Starts what the plug-in runs against, where it is not running yet, then runs the command given:
# the MySQL 3.23 source stand-in on MYSQL_PORT (3307), a MariaDB reporting its own version on
# MYSQL_REAL_PORT (3308) for the refused-version path, and Xvfb on DISPLAY (:99) when no display
# answers. Usage: stubs/services.sh mvn -B test
set -eu
here=$(cd "$(dirname "$0")" && pwd)
export MYSQL_HOST=${MYSQL_HOST:-127.0.0.1} MYSQL_PORT=${MYSQL_PORT:-3307}
export MYSQL_REAL_PORT=${MYSQL_REAL_PORT:-3308} MYSQL_PASSWORD=${MYSQL_PASSWORD:-secret}
"$here/start-mysql.sh" "$MYSQL_PORT"
"$here/start-mysql.sh" "$MYSQL_REAL_PORT" real
if ! xdpyinfo -display "${DISPLAY:-:99}" >/dev/null 2>&1; then
  export DISPLAY=${DISPLAY:-:99}
  Xvfb "$DISPLAY" -screen 0 1280x1024x24 >/dev/null 2>&1 &
  for _ in $(seq 30); do xdpyinfo >/dev/null 2>&1 && break; sleep 0.5; done
fi
export DISPLAY=${DISPLAY:-:99}
exec "$@"
