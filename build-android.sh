#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Arg 1: ${project.build.directory}.
# Inputs (written by maven-dependency-plugin:build-classpath in initialize):
#   target/android/aars-runtime.txt  - every runtime AAR of the resolved tree, one path a line, Maven order
#   target/android/aars-test.txt     - same for test scope
# Does: unpack each AAR; classes.jar (+ libs/*.jar) -> target/classes (test-only AARs -> target/test-classes);
#       aapt over app res + every AAR's res -> R.java (app + library packages) and resources.ap_;
#       writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$(cd "$1" && pwd)
BASE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
A=$T/android
mkdir -p "$A/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Rewrite AAPT2-only syntax in an AAR's res/values* so that aapt 1 (Debian aapt 10) accepts it.
sanitize_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # core >= 1.7: styleable ColorStateListItem names android:lStar (API 31, unknown to aapt 10).
  # A local attr "android_lStar" yields the same R field name (ColorStateListItem_android_lStar).
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # res/*-v30 and newer reference framework resources/attrs that API-29 framework-res lacks
  # (android:lStar, @android:color/system_*); drop them - the lower-API variants stay
  find "$1/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  # <macro> (AAPT2, material >= 1.6): inline every @macro/NAME and delete the definitions
  if grep -rqs '<macro ' "$1/res"; then
    perl -0777 -e '
      my %m; my @vals = grep { m{/values[^/]*/[^/]+\.xml$} } @ARGV;
      for my $f (@vals) { local $/; open my $h, "<", $f or die; my $t = <$h>;
        while ($t =~ m{<macro name="([^"]+)">(.*?)</macro>}sg) { $m{$1} = $2; } }
      for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{$m{$1}}g; } }
      for my $f (@ARGV) { local $/; open my $h, "<", $f or die; my $t = <$h>; my $o = $t;
        $t =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}sg;
        $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f"}ge;
        if ($t ne $o) { open my $w, ">", $f or die; print $w $t; } }
    ' $(find "$1/res" -name '*.xml')
  fi
  # aapt 1 does not resolve forward @id/ references inside a layout; @+id/ is always accepted
  find "$1/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

unpack() { # $1 = aar path, $2 = class output dir ; prints unpack dir
  local aar=$1 out=$2
  # name: <artifactId>-<version> is unique enough; use groupId too to be safe (from the repo path)
  local v=$(basename "$(dirname "$aar")") a=$(basename "$(dirname "$(dirname "$aar")")")
  local g=$(dirname "$(dirname "$(dirname "$aar")")"); g=${g##*/repository/}; g=${g//\//.}
  local d=$A/aars/$g+$a
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done; fi
    sanitize_res "$d"
    touch "$d/.stamp"
  fi
  echo "$d"
}

runtime=$(tr ":" "\n" < "$A/aars-runtime.txt" | grep -v "^$" || true)
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for aar in $runtime; do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # every library with an R.txt (even empty res) gets its own R class: library code references <pkg>.R
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
for aar in $(tr ":" "\n" < "$A/aars-test.txt" | grep -v "^$" || true); do
  grep -qxF "$aar" <<<"$runtime" || unpack "$aar" "$T/test-classes" >/dev/null
done

ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}" | tr ':' '\n' | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$A/resources.ap_"
set +x
APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; assets come from the .ap_
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APPPKG
PROPS
