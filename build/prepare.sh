#!/usr/bin/env bash
# Prepares the Android side of the build (run by maven-antrun in generate-sources):
# the classes of each unpacked AAR go on the class path (target/classes), the apklib sources are
# rewritten from android.support.v4 to androidx as Jetifier would, and aapt links the app's res
# with every library's res into R.java and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/apklib
for f in $T/libs/*.aar $T/libs/*.apklib; do
  d=${f%.*}; [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for jar in $T/libs/*/classes.jar; do unzip -qo "$jar" -d $T/classes; done
for lib in $T/libs/*/src; do
  cp -r "$lib"/. $T/generated-sources/apklib/
done
find $T/generated-sources/apklib -name '*.java' -exec sed -i \
  -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/g' \
  -e 's/android\.support\.v4\.view\.PagerAdapter/androidx.viewpager.widget.PagerAdapter/g' \
  -e 's/android\.support\.v4\.view\./androidx.core.view./g' \
  -e 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' {} +
args=(); pkgs=()
for lib in $T/libs/*/; do
  if [ -d "$lib/res" ]; then
    # aapt v1 knows <item type="id"> but not the newer <id> tag
    res=$T/res/$(basename "$lib"); rm -rf "$res"; mkdir -p $T/res; cp -r "$lib/res" "$res"
    find "$res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$lib/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.wy.guandong
PROPS
