#!/bin/bash
# Compiles the build's files (sources.list) plus a list of candidate files into a folder of one's own,
# so that several people can try files at once:
#   build/compile.sh CANDIDATES.list OUT_DIR      (paths under src/main/java, one a line)
# The log is OUT_DIR/build.log; ../shared/gaps OUT_DIR/build.log sums it up.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cand=$(realpath "$1"); out=$(realpath -m "$2")
mkdir -p "$out"
sort -u "$root/sources.list" "$cand" | grep -v '^\s*$' > "$out/sources.list"
mvn -B -f "$root/pom.xml" compile -Dsources.list="$out/sources.list" -Dbuild.dir="$out/target" > "$out/build.log" 2>&1
code=$?
grep -E '^\[ERROR\] .*\.(kt|java)' "$out/build.log" | head -50
echo "exit $code; log: $out/build.log"
exit $code
