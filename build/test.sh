#!/bin/bash
# Builds the app from a clean checkout and runs its tests: the one command that README names.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/aars.py
mvn -B test "$@"
