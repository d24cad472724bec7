#!/usr/bin/env bash
# Does the Android build's resource part with Debian's aapt:
#   r   - unpacks the AARs (classes onto the class paths), writes R.java for the app and each library
#   apk - packages res/ and the generated assets into target/resources.ap_ for Robolectric
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml

res_args() {
  echo "-S src/main/res -S $T/nav-res"
  for d in "$T"/aar-x/*/; do [ -d "$d/res" ] && echo "-S $d/res"; done
}

if [ "$1" = r ]; then
  rm -rf "$T/aar-x" "$T/test-aar-x" "$T/nav-res" "$T/generated-sources/r"
  mkdir -p "$T/aar-x" "$T/test-aar-x" "$T/classes" "$T/test-classes" "$T/nav-res/xml" "$T/nav-res/values" "$T/generated-sources/r"
  for aar in "$T"/aars/*.aar; do
    x="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
  done
  for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] && [ ! -f "$T/aars/$(basename "$aar")" ] || continue
    x="$T/test-aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
  done
  # aapt v1 has no navigation type: each graph is an xml resource aliased as navigation
  echo '<resources>' > "$T/nav-res/values/navigation.xml"
  for g in src/main/res/navigation/*.xml; do
    n=$(basename "$g" .xml)
    cp "$g" "$T/nav-res/xml/$n.xml"
    echo "<item type=\"navigation\" name=\"$n\">@xml/$n</item>" >> "$T/nav-res/values/navigation.xml"
  done
  echo '</resources>' >> "$T/nav-res/values/navigation.xml"
  pkgs=""
  for d in "$T"/aar-x/*/; do
    if [ -s "$d/R.txt" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      pkgs="${pkgs:+$pkgs:}$p"
    fi
  done
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" $(res_args) \
    --ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation' \
    -J "$T/generated-sources/r" --extra-packages "$pkgs"
else
  mkdir -p "$T/assets" "$T/test-classes/com/android/tools"
  aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FW" $(res_args) \
    --ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation' \
    -A "$T/assets" -F "$T/resources.ap_"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.garnero.computer_science_notes
PROPS
fi
