#!/bin/bash
# Unpacks the libraries' AARs into target/classes and makes R (the app's and each library's)
# and the resource package with Debian's aapt; writes the resource config Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aapt-res $T/generated-sources/r
mkdir -p $T/classes $T/aapt-res $T/generated-sources/r $T/test-classes/com/android/tools
RES=()
PACKAGES=()
for file in $T/aars/*.aar; do
	name=$(basename "$file" .aar)
	aar=$T/aars/$name
	rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "../$name.aar")
	for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
		[ -f "$jar" ] && (cd $T/classes && jar xf "../../$jar")
	done
	rm -rf $T/classes/META-INF
	if [ -d "$aar/res" ]; then
		# aapt 1 reads these only after the rewrites below
		cp -r "$aar/res" $T/aapt-res/$name
		find $T/aapt-res/$name -name '*.xml' -exec perl -0pi -e \
			's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
		find $T/aapt-res/$name -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
		RES+=(-S $T/aapt-res/$name)
		PACKAGES+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1))
	fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m -J $T/generated-sources/r --custom-package hk.ralteto.schoolinkdev \
	-M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" --auto-add-overlay \
	--extra-packages "$EXTRA" -I $T/android.jar -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=hk.ralteto.schoolinkdev
PROPS
