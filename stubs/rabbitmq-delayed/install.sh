#!/usr/bin/env bash
# Builds the delayed-message exchange stand-in against the installed RabbitMQ and enables it
# (offline: takes effect when the broker next starts). Run as root.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
base=$(ls -d /usr/lib/rabbitmq/lib/rabbitmq_server-*/plugins | head -1)
dest=/usr/lib/rabbitmq/plugins/standin_delayed_message_exchange-1.0.0
mkdir -p "$dest/ebin"
ERL_LIBS="$base" erlc -o "$dest/ebin" "$here/standin_delayed_message_exchange.erl"
cp "$here/standin_delayed_message_exchange.app" "$dest/ebin/"
rabbitmq-plugins enable --offline standin_delayed_message_exchange >/dev/null
