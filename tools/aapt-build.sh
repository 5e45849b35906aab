#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's resources and theirs: it writes
# the R classes to target/generated-sources/r and the resource table to target/resources.ap_,
# which Robolectric reads through test_config.properties.
set -e
T=target
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$(cd ../../.. && pwd)/$aar")
    if [ -f "$dir/classes.jar" ]; then (cd $T/classes && jar xf "../aars/$name/classes.jar"); fi
    rm -rf $T/classes/META-INF
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES="$RES -S $dir/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then PKGS="$PKGS:$pkg"; fi
done
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${PKGS#:}"
{
  echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(pwd)/$T/resources.ap_"
} > $T/test-classes/com/android/tools/test_config.properties
# The app's Manifest class (its permission names) is committed under src/main/java.
rm -f $T/generated-sources/r/com/talteza/android/Manifest.java
