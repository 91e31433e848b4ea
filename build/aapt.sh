#!/bin/bash
# Makes R for the app (ru.telvolin.app) and for every library whose resources are merged, and the
# resource table that Robolectric loads (resources.ap_), with Debian's aapt.
#   build/aapt.sh BUILD_DIR CLASSPATH
# The libraries' res/ come from the folders that build/aars.py unpacks beside each AAR's jar (A-V-aar/).
# aapt knows the framework of API 29 only, so it reads a sanitised copy of each (A-V-aar/res29, made once).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1; cp=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/test-classes/com/android/tools"
# nothing to do when neither the app's resources nor the libraries changed since the last run
stamp=$out/resources.ap_
if [ -f "$stamp" ] && [ -f "$out/aapt.classpath" ] && [ "$(cat "$out/aapt.classpath")" = "$cp" ] \
   && [ -z "$(find "$root/src/main/res" "$root/src/main/assets" "$root/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

args=(-S "$root/src/main/res")
pkgs=()
IFS=: read -ra jars <<< "$cp"
for jar in "${jars[@]}"; do
  d="${jar%.jar}-aar"
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  if [ ! -d "$d/res29" ]; then
    # a folder of this run's own, so that two builds at once don't write into one another's copy
    tmp=$(mktemp -d "$d/res29.XXXXXX")
    python3 "$root/build/sanitize_res.py" "$d/res" "$tmp/res"
    mv -T "$tmp/res" "$d/res29" 2>/dev/null || true
    rm -rf "$tmp"
  fi
  args+=(-S "$d/res29")
done
# the design module's R, which the view controls name beside the app's
pkgs+=(ru.telvolin.app.android)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^ru\.telvolin\.app$' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$out/resources.ap_" $([ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets")

echo "$cp" > "$out/aapt.classpath"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ru.telvolin.app
PROPS
