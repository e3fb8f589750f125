#!/bin/bash
# The resource step of the build (called by pom.xml): unpacks each aar's classes.jar into the
# classes, rewrites the libraries' res/ for Debian's aapt v1, and builds R and resources.ap_.
# Usage: resources.sh <target dir> <library packages, colon separated>
set -e
cd "$(dirname "$0")"
target=$1
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for f in "$target"/aarfiles/*.aar; do
  n=$(basename "$f" .aar); d="$target/aar/$n"
  unzip -qo "$f" classes.jar 'res/*' -d "$d" 2>/dev/null || true
  case "$n" in monitor-*|espresso-*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$out"
  if [ -d "$d/res" ] && [ "$out" = "$target/classes" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    libres="$libres -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $libres -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$2" -F "$target/resources.ap_"
