#!/usr/bin/env bash
# Build step run by Maven before compiling: unpacks the aar dependencies (classes into
# target/classes), then runs aapt once over the app's and the aars' resources to make R.java for
# every package and the resource apk that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
out=target/aar
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in "$out"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 does not know the <id name="x"/> tag.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml "${res[@]}" \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
