#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
# resources and packages to aapt, which generates R for the app, its --extra-packages and the AARs.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/generated-sources/r
res_args=()
pkgs="app:app.voice.text.base:app.voice.text.main"
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar-unpacked/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d" >/dev/null
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x "META-INF/*" 2>/dev/null || true; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x "META-INF/*" 2>/dev/null || true; done
  # material is here for the classes that SmartRefreshLayout names; no view of it is used
  case "$name" in material-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
python3 build/jetify.py $t/classes/com/scwang
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/resources.ap_
