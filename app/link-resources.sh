#!/usr/bin/env bash
# Links src/main/res and the AARs' res (unpacked by libs/android) with Debian's aapt2 into
# target/resources.ap_, the resource package Robolectric's binary mode reads, and writes the
# libraries' R classes. The ids written in the first commit's R classes are pinned (--stable-ids)
# and checked against the linked table afterwards.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(cd "$app/.." && pwd)
out=$app/target
aars=$top/libs/android/target/aar
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
work=$out/res-link
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$work/res" "$gen" "$out/test-classes/com/android/tools"

given_r=(com/taltelin/kpay/R.java com/priretec/onepass/sdk/R.java com/eltenor/appiron/suite/service/R.java)

# Library resources, one flat archive each; their packages get R classes.
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res=$dir/res
  if grep -qs 'name="android:lStar"' "$res/values/values.xml"; then
    # API 29's framework has no android:lStar: a local attribute of the same R name stands in for it,
    # unset, as on the platforms before it.
    cp -r "$res" "$work/res/$name"
    res=$work/res/$name
    sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' "$res/values/values.xml"
  fi
  aapt2 compile --dir "$res" -o "$work/flat/$name.zip"
done

# The first commit's ids, pinned.
python3 - "$top/src/main/java" "$work/stable-ids.txt" "${given_r[@]}" <<'EOF'
import glob, re, sys
src, dest, files = sys.argv[1], sys.argv[2], sys.argv[3:]
# An R field stands for a style name whose dots became underscores: pin the name that is written.
styles = {n.replace('.', '_'): n for f in glob.glob(f'{src}/../res/values*/*.xml')
          for n in re.findall(r'<style name="([^"]+)"', open(f, encoding='utf-8').read())}
ids = {}
for f in files:
    kind = None
    for line in open(f'{src}/{f}', encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            name = styles.get(m.group(1), m.group(1)) if kind == 'style' else m.group(1)
            ids[f'com.taltelin.kpay:{kind}/{name}'] = int(m.group(2), 0)
with open(dest, 'w') as out:
    for name, value in sorted(ids.items()):
        out.write(f'{name} = 0x{value:08x}\n')
EOF

app_flat=()
if [ -d "$top/src/main/res" ]; then
  aapt2 compile --dir "$top/src/main/res" -o "$work/app.zip"
  app_flat=(-R "$work/app.zip")
fi
# The assets: the AARs' (ML Kit's barcode models), then the app's.
assets=$out/merged-assets
rm -rf "$assets" && mkdir -p "$assets"
for dir in "$aars"/*/assets "$top/src/main/assets"; do
  if [ -d "$dir" ]; then cp -r "$dir"/. "$assets"/; fi
done
# The waiting-room SDK (com.nf4) reads its resources through its own R.
packages+=(com.example.libstc)
extra=$(IFS=:; echo "${packages[*]}")

aapt2 link -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" \
  --stable-ids "$work/stable-ids.txt" --auto-add-overlay --no-version-vectors \
  --java "$gen" --extra-packages "$extra" -A "$assets" \
  -o "$out/resources.ap_" "$work"/flat/*.zip "${app_flat[@]}"

# The first commit's R classes stay the app's.
for f in "${given_r[@]}"; do rm -f "$gen/$f"; done

# Each resource that is written has the id the code uses.
aapt2 dump resources "$out/resources.ap_" > "$work/table.txt" 2>/dev/null || aapt2 dump "$out/resources.ap_" > "$work/table.txt"
python3 - "$work/stable-ids.txt" "$work/table.txt" <<'EOF'
import re, sys
want = dict(l.strip().split(' = ') for l in open(sys.argv[1]) if l.strip())
have = {}
for line in open(sys.argv[2]):
    m = re.search(r'resource (0x[0-9a-f]+) (\S+)', line)
    if m:
        name = m.group(2)
        if ':' not in name:
            name = 'com.taltelin.kpay:' + name
        have[name] = int(m.group(1), 16)
bad = [f'{n}: table {have[n]:#010x}, code {v}' for n, v in want.items() if n in have and have[n] != int(v, 16)]
if bad:
    sys.exit('resource ids differ from R.java:\n' + '\n'.join(bad))
print(f'resources: {sum(1 for n in want if n in have)} of {len(want)} ids the code names are written, all at their ids')
EOF

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.taltelin.kpay
EOF
