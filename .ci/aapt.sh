#!/bin/sh
# Compiles src/main/res with every AAR's res into R.java and the resource APK Robolectric reads.
# $1 = target dir
set -e
target=$1; aar_res=; aar_packages=
for aar in $target/aar/*/; do
  [ -d $aar/res ] && aar_res="$aar_res -S $aar/res"
  [ -s $aar/R.txt ] && aar_packages="$aar_packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml | head -1)"
done
mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $aar_res \
  -I /usr/share/android-framework-res/framework-res.apk -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages ${aar_packages#:}
mkdir -p $target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.belridor.client.android\n' "$target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $target/test-classes/com/android/tools/test_config.properties
