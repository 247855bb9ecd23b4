#!/bin/bash
# Stand-in for the NetHavoc manager nh_manager.sh, the outside program that injects faults (havocs)
# on other machines. It commands no machine: it keeps the havocs in $NS_WDIR/netHavoc/manager/havocs,
# one havoc a line (its keyword, a JSON object, with faultId, faultStatus, dateTime and faultEndTime
# set), and answers the operations of the server's nethavoc.util.Utility in the manager's format: for
# 1 add, 2 update, 3 apply, 4 delete, 5 stop, 11/13 run and 12/14 stop a scenario one line
# "status|havoc id|fault type|reason" a havoc (status 0 is success); for 6 read the havoc lines of the
# test run (-t, -99 all) from the start date -S (to the end date -E); for 7/8 the global state
# ($NS_WDIR/netHavoc/conf/havocState.json; 8 applies it: disabling stops the havocs); for 9 one line
# "server RUNNING" a server of -S. Fault status: 0 ready to apply, 1 scheduled, 2 running,
# 3 completed, 5 stopped; a running havoc completes once rampUp + stability + rampDown (else
# duration) has passed. The CmdExec of the server finds it as <work path>/bin/nh_manager.sh.

WORK="${NS_WDIR:-$(pwd)}"
DIR="$WORK/netHavoc/manager"
HAVOCS="$DIR/havocs"
STATE="$WORK/netHavoc/conf/havocState.json"
mkdir -p "$DIR" || exit 1
touch "$HAVOCS"
exec 9>"$DIR/.lock"
flock 9

OP=""; TR=""; SCEN=""; KEY=""; IDS=""; OPT_S=""; OPT_E=""
while getopts ":m:t:o:s:c:n:k:f:u:S:E:M:C:D:O:N:H:p:B:z:P:R:" opt; do
  case "$opt" in
    t) TR="$OPTARG";; o) OP="$OPTARG";; s) SCEN="$OPTARG";; k) KEY="$OPTARG";; f) IDS="$OPTARG";;
    S) OPT_S="$OPTARG";; E) OPT_E="$OPTARG";;
  esac
done

now_ms() { date +%s%3N; }

# The text value of a key of a havoc line ("\/" read as "/").
field() { printf '%s\n' "$1" | sed -n 's/.*"'"$2"'":"\([^"]*\)".*/\1/p' | sed 's|\\/|/|g'; }

# The havoc line with the key set to the value.
set_field() {
  local v
  v=$(printf '%s' "$3" | sed 's/[\/&]/\\&/g')
  if printf '%s' "$1" | grep -q "\"$2\":\(null\|\"\)"; then
    printf '%s\n' "$1" | sed 's/"'"$2"'":\(null\|"[^"]*"\)/"'"$2"'":"'"$v"'"/'
  else
    printf '%s\n' "$1" | sed 's/^{/{"'"$2"'":"'"$v"'",/'
  fi
}

# Seconds of "HH:MM:SS", "MM:SS" or seconds; 0 otherwise.
secs() { printf '%s\n' "$1" | awk -F: '/^[0-9]+(:[0-9]+)*$/ {s=0; for(i=1;i<=NF;i++) s=s*60+$i; print s; exit} {print 0; exit}'; }

# Milliseconds of a date in ms, s or "HH:mm:ss MM/dd/yyyy"; empty when it is none of them.
to_ms() {
  case "$1" in
    '') echo "";;
    *[!0-9]*) date -d "${1#* } ${1%% *}" +%s%3N 2>/dev/null;;
    *) if [ ${#1} -le 10 ]; then echo $(( $1 * 1000 )); else echo "$1"; fi;;
  esac
}

duration_secs() {
  local d=$(( $(secs "$(field "$1" rampUp)") + $(secs "$(field "$1" stability)") + $(secs "$(field "$1" rampDown)") ))
  [ "$d" -eq 0 ] && d=$(secs "$(field "$1" duration)")
  echo "$d"
}

mapfile -t LINES < "$HAVOCS"
save() {
  if [ ${#LINES[@]} -eq 0 ]; then : > "$HAVOCS.tmp"; else printf '%s\n' "${LINES[@]}" > "$HAVOCS.tmp"; fi
  mv "$HAVOCS.tmp" "$HAVOCS"
}

next_id() {
  local n
  n=$(( $(cat "$DIR/lastId" 2>/dev/null || echo 0) + 1 ))
  echo "$n" > "$DIR/lastId"
  echo "NH$n"
}

# Index of the havoc with this id in LINES; empty when there is none.
find_havoc() {
  local i
  for i in "${!LINES[@]}"; do
    [ "$(field "${LINES[$i]}" faultId)" = "$1" ] && { echo "$i"; return; }
  done
}

# A keyword as a new ready-to-apply havoc line with this id.
new_havoc() {
  local line at
  line=$(set_field "$1" faultId "$2")
  line=$(set_field "$line" faultStatus 0)
  at=$(to_ms "$(field "$line" dateTime)")
  line=$(set_field "$line" dateTime "${at:-Current}")
  set_field "$line" faultEndTime NULL
}

# Starts (status 2) havoc i at ms, its end time after its duration.
start_havoc() {
  local d end=NULL
  d=$(duration_secs "${LINES[$1]}")
  [ "$d" -gt 0 ] && end=$(( $2 + d * 1000 ))
  LINES[$1]=$(set_field "$(set_field "$(set_field "${LINES[$1]}" faultStatus 2)" dateTime "$2")" faultEndTime "$end")
}

# Applies havoc i: scheduled (1) when its time is specific and later, else started now.
apply_havoc() {
  local at now
  now=$(now_ms)
  at=$(to_ms "$(field "${LINES[$1]}" dateTime)")
  if [ "$(field "${LINES[$1]}" timeMode)" = "Specific" ] && [ -n "$at" ] && [ "$at" -gt "$now" ]; then
    LINES[$1]=$(set_field "${LINES[$1]}" faultStatus 1)
  else
    start_havoc "$1" "$now"
  fi
}

stop_havoc() {
  LINES[$1]=$(set_field "$(set_field "${LINES[$1]}" faultStatus 5)" faultEndTime "$(now_ms)")
}

# Scheduled havocs whose time has come start; running ones past their end time complete.
refresh() {
  local i st at now
  now=$(now_ms)
  for i in "${!LINES[@]}"; do
    st=$(field "${LINES[$i]}" faultStatus)
    if [ "$st" = 1 ]; then
      at=$(to_ms "$(field "${LINES[$i]}" dateTime)")
      [ -n "$at" ] && [ "$at" -le "$now" ] && start_havoc "$i" "$at"
      st=$(field "${LINES[$i]}" faultStatus)
    fi
    if [ "$st" = 2 ]; then
      at=$(field "${LINES[$i]}" faultEndTime)
      case "$at" in ''|*[!0-9]*) ;; *) [ "$at" -le "$now" ] && LINES[$i]=$(set_field "${LINES[$i]}" faultStatus 3);; esac
    fi
  done
}

havocs_disabled() { [ -f "$STATE" ] && tr -d '\r' < "$STATE" | grep -q '"state": *0'; }

print_state() {
  echo "{"
  if [ -f "$STATE" ]; then
    tr -d '\r' < "$STATE" | sed '/^[{}]$/d' | sed '$ s/,*$/,/'
  else
    printf '  "type": "global",\n  "state": 1,\n  "mode": 0,\n  "timestamp": 0,\n  "havocStopStatus": 0,\n'
  fi
  echo '  "Status": "0"'
  echo "}"
}

rc=0
case "$OP" in
  1)
    while IFS= read -r kw; do
      [ -z "$kw" ] && continue
      case "$kw" in
        \{*\}) id=$(next_id); LINES+=("$(new_havoc "$kw" "$id")"); echo "0|$id|$(field "$kw" faultType)|Havoc configured successfully.";;
        *) echo "1||NA|Havoc keyword is not valid."; rc=1;;
      esac
    done <<< "$KEY"
    save;;
  2)
    IFS=',' read -ra ID_LIST <<< "$IDS"
    n=0
    while IFS= read -r kw; do
      [ -z "$kw" ] && continue
      id="${ID_LIST[$n]}"; n=$(( n + 1 ))
      i=$(find_havoc "$id")
      if [ -z "$i" ]; then
        echo "1|$id|$(field "$kw" faultType)|Havoc $id does not exist."; rc=1
      elif [ "$(field "${LINES[$i]}" faultStatus)" = 1 ] || [ "$(field "${LINES[$i]}" faultStatus)" = 2 ]; then
        echo "1|$id|$(field "$kw" faultType)|Havoc $id is scheduled or running, stop it before updating."; rc=1
      else
        LINES[$i]=$(new_havoc "$kw" "$id"); echo "0|$id|$(field "$kw" faultType)|Havoc updated successfully."
      fi
    done <<< "$KEY"
    save;;
  3|4|5)
    IFS=',' read -ra ID_LIST <<< "$IDS"
    refresh
    for id in "${ID_LIST[@]}"; do
      i=$(find_havoc "$id")
      if [ -z "$i" ]; then echo "1|$id|NA|Havoc $id does not exist."; rc=1; continue; fi
      type=$(field "${LINES[$i]}" faultType); st=$(field "${LINES[$i]}" faultStatus)
      if [ "$OP" = 3 ]; then
        if havocs_disabled; then echo "1|$id|$type|Havocs are disabled by admin."; rc=1
        elif [ "$st" = 1 ] || [ "$st" = 2 ]; then echo "1|$id|$type|Havoc $id is already scheduled or running."; rc=1
        else apply_havoc "$i"; echo "0|$id|$type|Havoc applied successfully."
        fi
      elif [ "$OP" = 4 ]; then
        unset 'LINES[i]'; LINES=("${LINES[@]}"); echo "0|$id|$type|Havoc deleted successfully."
      elif [ "$st" = 1 ] || [ "$st" = 2 ]; then
        stop_havoc "$i"; echo "0|$id|$type|Havoc stopped successfully."
      else
        echo "1|$id|$type|Havoc $id is not running."; rc=1
      fi
    done
    save;;
  6)
    refresh
    save
    from=$(to_ms "$OPT_S"); to=$(to_ms "$OPT_E")
    for line in "${LINES[@]}"; do
      [ "$TR" != "-99" ] && [ "$(field "$line" trNum)" != "$TR" ] && continue
      at=$(to_ms "$(field "$line" dateTime)")
      if [ -n "$at" ]; then
        [ -n "$from" ] && [ "$at" -lt "$from" ] && continue
        [ -n "$to" ] && [ "$at" -gt "$to" ] && continue
      fi
      printf '%s\n' "$line"
    done;;
  7)
    print_state;;
  8)
    if havocs_disabled; then
      for i in "${!LINES[@]}"; do
        st=$(field "${LINES[$i]}" faultStatus)
        { [ "$st" = 1 ] || [ "$st" = 2 ]; } && stop_havoc "$i"
      done
      save
    fi
    print_state;;
  9)
    IFS=',' read -ra SERVERS <<< "$OPT_S"
    for s in "${SERVERS[@]}"; do echo "$s RUNNING"; done;;
  11|13)
    conf="$WORK/netHavoc/scenarios/default/default/$SCEN/$SCEN.conf"
    if [ -z "$SCEN" ] || [ ! -f "$conf" ]; then echo "1||$SCEN|Scenario $SCEN does not exist."; exit 1; fi
    if havocs_disabled; then echo "1||$SCEN|Havocs are disabled by admin."; exit 1; fi
    delay=$(secs "$KEY")
    IFS=',' read -ra ID_LIST <<< "$IDS"
    for sid in "${ID_LIST[@]}"; do
      kw=$(grep -m1 "^$sid|" "$conf" | cut -d'|' -f2-)
      if [ -z "$kw" ]; then echo "1|$sid|NA|Havoc $sid is not in scenario $SCEN."; rc=1; continue; fi
      id=$(next_id)
      line=$(set_field "$(set_field "$(new_havoc "$kw" "$id")" scenarioName "$SCEN")" trNum "$TR")
      LINES+=("$line"); i=$(( ${#LINES[@]} - 1 ))
      if [ "$delay" -gt 0 ]; then
        LINES[$i]=$(set_field "$(set_field "$line" faultStatus 1)" dateTime "$(( $(now_ms) + delay * 1000 ))")
      else
        start_havoc "$i" "$(now_ms)"
      fi
      echo "0|$id|$(field "$kw" faultType)|Havoc of scenario $SCEN started."
    done
    save;;
  12|14)
    refresh
    stopped=0
    for i in "${!LINES[@]}"; do
      st=$(field "${LINES[$i]}" faultStatus)
      if [ "$(field "${LINES[$i]}" scenarioName)" = "$SCEN" ] && { [ "$st" = 1 ] || [ "$st" = 2 ]; }; then
        stop_havoc "$i"; stopped=1
        echo "0|$(field "${LINES[$i]}" faultId)|$(field "${LINES[$i]}" faultType)|Havoc of scenario $SCEN stopped."
      fi
    done
    save
    [ "$stopped" = 0 ] && { echo "1||$SCEN|Scenario $SCEN is not running."; rc=1; };;
  *)
    echo "1||NA|Operation $OP needs the machines themselves; the stand-in commands none."; rc=1;;
esac
exit $rc
