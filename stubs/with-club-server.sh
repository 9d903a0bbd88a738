#!/usr/bin/env bash
# Runs the given command with the club server stub (club_server.py) up on 127.0.0.1:80, then stops the stub.
here=$(cd "$(dirname "$0")" && pwd)
python3 "$here/club_server.py" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do
  (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && break
  sleep 0.1
done
"$@"
