#!/bin/bash
# Builds the app from a clean checkout and runs its tests: the one command that README names.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/aars.py
# The PDF view's page draws with pdf.js (npm's pdfjs-dist): its two modules go to assets/pdfjs/build.
if [ ! -f src/main/assets/pdfjs/build/pdf.worker.mjs ]; then
  pack=$(mktemp -d)
  mkdir -p src/main/assets/pdfjs/build
  (npm pack -q --pack-destination "$pack" pdfjs-dist@6.5.438 >/dev/null &&
    tar xzf "$pack/pdfjs-dist-6.5.438.tgz" -C src/main/assets/pdfjs/build --strip-components=2 package/build/pdf.mjs package/build/pdf.worker.mjs) ||
    echo "build/test.sh: pdfjs-dist was not fetched; the PDF view's page draws nothing"
  rm -rf "$pack"
fi
mvn -B test "$@"
