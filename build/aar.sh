#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, test AARs into
# target/test-classes), then makes every R and the resource apk with one aapt run, and writes
# Robolectric's test_config.properties. Run by the pom (antrun, generate-sources).
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-x $T/generated-sources/r
unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
      unzip -qo "$aar" -d "$dir"
      # aapt 1 rejects the <id name="x"/> shorthand
      [ -d "$dir/res/values" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
  done
}
LIBS=$(unpack $T/aar $T/classes)
unpack $T/aar-test $T/test-classes > /dev/null
RES_ARGS=(); PKGS="com.example.torravel:zn.basemodel"
for dir in $LIBS; do
  if [ -d "$dir/res/values" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${RES_ARGS[@]}" -J $T/generated-sources/r --extra-packages "$PKGS" \
  -F $T/resources.ap_ -A src/main/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.kingnew
PROPS
