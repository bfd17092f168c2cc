#!/bin/bash
# Puts the classes of each AAR in target/aar on the class path (target/classes), compiles the
# app's and the AARs' resources with aapt2 and links them into target/resources.ap_ and the R
# classes in target/generated-sources/r; writes the config that tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
rm -rf "$T/aar-x" "$T/res-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
zips=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$T/res-x/$name.zip"
    zips+=(-R "$T/res-x/$name.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
"$AAPT2" compile --dir src/main/res -o "$T/res-x/app.zip"
assets=; [ -d src/main/assets ] && assets=src/main/assets
extra=$(IFS=:; echo "${pkgs[*]}")
"$AAPT2" link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  ${assets:+-A "$assets"} "${zips[@]}" "$T/res-x/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mitezo.ienv
PROPS
