#!/usr/bin/env bash
# Installs what is missing and starts MariaDB, Redis and RabbitMQ on this machine (loopback),
# then creates the medicalcloud database and its user. Run as root; safe to run again.
set -euo pipefail

need=()
command -v mariadbd >/dev/null 2>&1 || need+=(mariadb-server)
command -v redis-server >/dev/null 2>&1 || need+=(redis-server)
command -v rabbitmq-server >/dev/null 2>&1 || need+=(rabbitmq-server)
[ -f /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc ] || need+=(fonts-wqy-zenhei)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# MariaDB
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --user=mysql >/tmp/mariadb.log 2>&1 &)
    for _ in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS medicalcloud DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'medicalcloud'@'localhost' IDENTIFIED BY 'medicalcloud';
CREATE USER IF NOT EXISTS 'medicalcloud'@'127.0.0.1' IDENTIFIED BY 'medicalcloud';
GRANT ALL PRIVILEGES ON medicalcloud.* TO 'medicalcloud'@'localhost';
GRANT ALL PRIVILEGES ON medicalcloud.* TO 'medicalcloud'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

# Redis
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no
    for _ in $(seq 30); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi

# RabbitMQ (guest/guest may connect from localhost only, which is all that is used), with the
# stand-in of the delayed-message exchange plugin (stubs/rabbitmq-delayed), enabled before it starts.
bash "$(dirname "$0")/../stubs/rabbitmq-delayed/install.sh"
if rabbitmq-diagnostics -q ping >/dev/null 2>&1 \
        && ! rabbitmq-plugins list -e 2>/dev/null | grep -q 'E\*\] standin_delayed_message_exchange'; then
    rabbitmqctl shutdown >/dev/null 2>&1 || true
fi
if ! rabbitmq-diagnostics -q ping >/dev/null 2>&1; then
    (rabbitmq-server >/tmp/rabbitmq.log 2>&1 &)
    for _ in $(seq 120); do rabbitmq-diagnostics -q ping >/dev/null 2>&1 && break; sleep 1; done
fi
rabbitmq-diagnostics -q ping >/dev/null

# The CJK font that the PDF slip is drawn with, put where the code loads it.
res="$(cd "$(dirname "$0")/.." && pwd)/001_tormeria/src/main/resources/template"
mkdir -p "$res"
cp -f /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc "$res/simsun.ttc"
cp -f /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc "$res/HuaWenZhongSong.ttf"
echo "services up: mariadb, redis, rabbitmq"
