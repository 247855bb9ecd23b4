#!/bin/bash
# Stand-in for chartGenerationV2.sh, the outside script that the reports and the user session report
# run to render their charts: in the larger program a headless browser with a charting library draws
# each chart's options file as a PNG. This is a plain stand-in of that renderer: it draws nothing and
# writes blank (white) placeholders. Usage: chartGenerationV2.sh <json source> <image destination>
# [<image width>]. The source is a folder (every *.json in it) or one .json file; for each chart
# <name>.json it writes <image destination>/<name>.png, the name the report code reads back, making
# the destination folder if needed. Width: the given one, or when that is not positive the chart's
# own (chart: {... width: N}), else 1000; height: the chart's own (chart: {... height: N}), else half
# the width. The callers use no output: on success it prints nothing; on failure it prints
# "ERROR: <reason>" and exits with 1. The server's CmdExec finds it as
# <work path>/bin/chartGenerationV2.sh (chartGeneration.sh, the older script, runs this one).

WORK="${NS_WDIR:-$(cd "$(dirname "$0")/.." && pwd)}"
SOURCE="$1"; DEST="$2"; WIDTH="$3"

fail() { echo "ERROR: $1"; exit 1; }

[ -n "$SOURCE" ] && [ -n "$DEST" ] || fail "Usage: chartGenerationV2.sh <json source> <image destination> [<image width>]"
cd "$WORK" 2>/dev/null   # the server runs it there; relative paths are taken from the work path
if [ -d "$SOURCE" ]; then FILES=("$SOURCE"/*.json); else FILES=("$SOURCE"); fi
[ -e "${FILES[0]}" ] || { [ -d "$SOURCE" ] && exit 0; fail "No chart file $SOURCE."; }
mkdir -p "$DEST" || fail "Cannot create $DEST."
TMP=$(mktemp -d) || fail "Cannot create a temporary folder."
trap 'rm -rf "$TMP"' EXIT

# The number in the chart's options for this key (e.g. "chart: {type: 'line', width: 900, height: 400}").
chart_value() {
  tr -d '\n' < "$1" | grep -o "[\"']\?chart[\"']\? *: *{[^}]*" | head -n 1 \
    | grep -o "[^A-Za-z]$2[\"']\? *: *[0-9]\+" | head -n 1 | grep -o '[0-9]\+$'
}
# The number as 4 bytes, high byte first.
be32() { printf "$(printf '\\x%02x\\x%02x\\x%02x\\x%02x' $(($1 >> 24 & 255)) $(($1 >> 16 & 255)) $(($1 >> 8 & 255)) $(($1 & 255)))"; }
# A PNG chunk: length, type, data, CRC-32 of type and data (gzip's trailer holds that CRC, low byte first).
chunk() {
  be32 "$(stat -c %s "$2")"; printf %s "$1"; cat "$2"
  printf "$(printf '\\x%s' $( { printf %s "$1"; cat "$2"; } | gzip -c | tail -c 8 | head -c 4 | od -An -tx1 | awk '{print $4, $3, $2, $1}'))"
}
# A white PNG of width x height: one palette colour (white), 8 bits a pixel, every pixel index 0.
blank_png() {
  local w=$1 h=$2 size=$(( ($1 + 1) * $2 ))   # each row: filter byte 0 and w pixel indexes 0
  { be32 "$w"; be32 "$h"; printf '\x08\x03\x00\x00\x00'; } > "$TMP/IHDR"
  printf '\xff\xff\xff' > "$TMP/PLTE"
  # zlib stream: header, gzip's deflate data without its 10 byte header and 8 byte trailer, and
  # the Adler-32 of the zero bytes (1 and size modulo 65521).
  { printf '\x78\x9c'; head -c "$size" /dev/zero | gzip -c -n | tail -c +11 | head -c -8
    be32 $(( (size % 65521) << 16 | 1 )); } > "$TMP/IDAT"
  : > "$TMP/IEND"
  { printf '\x89PNG\r\n\x1a\n'; chunk IHDR "$TMP/IHDR"; chunk PLTE "$TMP/PLTE"; chunk IDAT "$TMP/IDAT"; chunk IEND "$TMP/IEND"; } > "$3"
}

for json in "${FILES[@]}"; do
  [ -f "$json" ] || fail "No chart file $json."
  w="$WIDTH"
  [ "${w:-0}" -gt 0 ] 2>/dev/null || w=$(chart_value "$json" width)
  [ "${w:-0}" -gt 0 ] 2>/dev/null || w=1000
  h=$(chart_value "$json" height)
  [ "${h:-0}" -gt 0 ] 2>/dev/null || h=$((w / 2))
  name=$(basename "$json" .json)
  blank_png "$w" "$h" "$DEST/$name.png" || fail "Cannot write $DEST/$name.png."
done
