#!/usr/bin/env bash
# Prepares what Gradle's Android plugin would: the sources to compile (src/main/java less build/excluded.txt),
# each AAR's classes on the class path, R classes and the resources apk from Debian's aapt, and the
# test_config.properties that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
excluded=${2:-$base/build/excluded.txt}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. sources
rm -rf "$t/app-src"; mkdir -p "$t/app-src"
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||' | sort) > "$t/all-src.txt"
grep -v '^\s*\(#\|$\)' "$excluded" 2>/dev/null | sort > "$t/excluded.txt" || true
comm -23 "$t/all-src.txt" "$t/excluded.txt" | (cd "$base/src/main/java" && xargs -r cp --parents -t "$t/app-src")

# 2. AARs: classes onto the class path, res for aapt
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$t/aar-x/$n
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      # aapt v1 does not know the <id name=".."/> shorthand nor android: attrs redeclared with a format
      for v in "$d"/res/values/values.xml; do
        [ -f "$v" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"#<attr name="\1"#g' "$v"
      done
    fi
    [ -n "$2" ] || continue
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    rm -rf "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/MANIFEST.MF "$2"/META-INF/versions
  done
}
mkdir -p "$t/classes" "$t/test-classes"
unpack "$t/aar/main" "$t/classes"
for aar in "$t"/aar/test/*.aar; do
  [ -e "$t/aar/main/$(basename "$aar")" ] && continue
  mkdir -p "$t/aar/test-only"; cp -u "$aar" "$t/aar/test-only/"
done
unpack "$t/aar/test-only" "$t/test-classes"

# 3. resources
sargs=(); pkgs=()
for d in "$t"/aar-x/*; do
  [ -e "$t/aar/main/$(basename "$d").aar" ] || continue
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$t/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sargs[@]}" \
  ${extra:+--extra-packages "$extra"} -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${assets[@]}"

# 4. Robolectric's view of the app
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.solnevik.lovekeyboard
P
