# Called by pom.xml (generate-sources) with every resolved .aar as argument:
# unpack each, put its classes.jar on the class path (target/classes) and
# build R classes + target/res.apk for src/main/res and all AAR res folders.
set -e; T=target; S=; P=
mkdir -p $T/aar $T/classes
for a; do
  d=$T/aar/$(basename "$a" .aar); rm -rf $d; unzip -qo "$a" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt 1 does not know aapt2's <id name=".."/> tag
find $T/aar -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/res.apk --extra-packages ${P#:}
