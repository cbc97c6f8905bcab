#!/usr/bin/env bash
# Part of the build (maven-antrun, generate-sources): puts each unpacked AAR's classes where javac and
# kotlinc see them, compiles src/main/res with the AARs' res through Debian's aapt 1 (R.java for the app's
# packages and each AAR's), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/aar-classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
# The packages that the code reads R from (the app's own R under each name).
PKGS="app app.wallpaper app.main app.core app.common app.share mobile.client com.chatandroid.xcaigptcts
com.bytedance.sdk.openadsdk com.qq.e com.kwad.sdk app.core.adapter app.core.ui.dialog app.core.ui.helper
app.gallery.discover app.home.fragment app.launch app.main.cell app.main.viewmodel app.ui.emoji app.voice
client.main.ui.vip com.ai.fragment"
RES_ARGS=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for d in $T/aars/*/; do
  name=$(basename "$d")
  if [ -f "$d/classes.jar" ] && [ ! -f "$T/classes/.aar-$name" ]; then
    unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/MANIFEST.MF'; done
    touch "$T/classes/.aar-$name"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS $pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    out=$T/aar-res/$name
    if [ ! -d "$out" ]; then
      cp -r "$d/res" "$out"
      # aapt 1 refuses <id name="x"/>, a format on android: attrs, and @id/ ahead of its @+id/
      find "$out" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' {} +
      find "$out" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    RES_ARGS+=(-S "$out")
  fi
done
cp -r $T/aar-classes/. $T/classes/
# AARs that only the tests use (Robolectric's androidx.test): their classes go to the test classpath
for f in $T/aar-test-files/*.aar; do
  if [ -f "$f" ] && [ ! -f "$T/aar-files/$(basename "$f")" ]; then
    unzip -qo -j "$f" classes.jar -d $T/tmp-aar
    unzip -qo $T/tmp-aar/classes.jar -d $T/test-classes -x 'META-INF/MANIFEST.MF'
  fi
done
EXTRA=$(echo $PKGS | tr ' ' '\n' | grep -vx com.ai.app | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$EXTRA"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.ai.app
EOP
