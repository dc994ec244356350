#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the unpacked AARs' classes on the class path and makes R with aapt.
set -euo pipefail
T=$1
cd "$(dirname "$0")"
mkdir -p "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for f in "$T"/aarfiles/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # Debian's aapt knows <item type="id">, not the newer <id> tag
    if [ -d "$d/res" ]; then find "$d/res" -name "*.xml" -path "*values*" -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +; fi
  fi
done
for d in "$T"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | cut -d'"' -f2)")
done
rm -rf "$T/classes/META-INF"
(cd "$T/framework" && rm -f ../framework.apk && zip -q ../framework.apk resources.arsc AndroidManifest.xml)
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$T/framework.apk" -F "$T/ictpapp.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
