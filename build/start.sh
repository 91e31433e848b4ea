#!/bin/bash
# The start command: launches MainActivity under Robolectric against the stand-in server (stubs/stubserver),
# prints what the screen shows and saves screenshots to target/screens, then takes the steps given:
#   bash build/start.sh "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;route:/about-app;back"
# Extra Maven arguments may follow the steps (e.g. -Dsources.list=... -Dbuild.dir=...).
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:-}; shift || true
[ -d "$HOME/.m2/repository/androidx" ] || python3 build/aars.py
mvn -B -q test-compile surefire:test@default-test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" "$@" \
  | grep -vE '^\[(INFO|WARNING)\]|^WARNING: ' || true
