#!/usr/bin/env bash
# Run by the build: unpacks each AAR (its classes.jar and libs/*.jar into target/classes, so that they are on the
# compile and test class paths), then links the resources with Debian's aapt: writes com.britetec.R,
# com.bratelio.sdk.R and each library package's R, and packs the resources apk that Robolectric reads.
set -euo pipefail
out=target; gen=$out/generated-sources/r; mkdir -p "$gen" "$out/classes" "$out/aar"
res=(); pkgs=com.bratelio.sdk; assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
for f in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$out/classes"; done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" --extra-packages "$pkgs"
rm -f "$gen/com/britetec/Manifest.java"  # the code keeps its own copy of this class
